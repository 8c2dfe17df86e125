/*
 * Parses and builds a private-key record with three parts: a version integer; an inner sequence
 * holding a parameter-set integer, four octet strings and an optional tagged index; and an
 * optional tagged public root. The sequence constructor checks the version, the outer size, the
 * inner size and the tag before it sets any field. The other two constructors set the fields
 * directly. toPrimitive rebuilds the same layout from the fields, and the getters return arrays
 * passed through ByteArrays.copyOf.
 */
package common;

public final class PrivateKeyEncoding
    extends EncodableObject
{
    public final int version;
    public final long parameterSet;
    public final long index;
    private final byte[] root;
    private final byte[] publicSeed;
    private final byte[] prfKey;
    private final byte[] bdsState;
    private final byte[] publicRoot;

    public PrivateKeyEncoding(SequenceValue sequence)
    {
        // Element 0 must be integer 0 or 1, and anything else is rejected before the outer size is
        // checked.
        IntegerValue versData = IntegerValue.getInstance(sequence.objectAt(0));

        if (!versData.hasValue(0) && !versData.hasValue(1))
        {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        version = versData.intValue();


        // The outer sequence holds the version, then the key sequence, then optionally the tagged
        // public root at position 2.
        if (sequence.size() != 2 && sequence.size() != 3)
        {
            throw new IllegalArgumentException("key sequence wrong size");
        }


        SequenceValue keySeq = SequenceValue.getInstance(sequence.objectAt(1));

        // Inner positions are fixed: 0 parameterSet, 1 root, 2 publicSeed, 3 prfKey, 4 bdsState.
        parameterSet = IntegerValue.getInstance(keySeq.objectAt(0)).longValue();
        root = ByteArrays.copyOf(OctetStringValue.getInstance(keySeq.objectAt(1)).getOctets());
        publicSeed = ByteArrays.copyOf(OctetStringValue.getInstance(keySeq.objectAt(2)).getOctets());
        prfKey = ByteArrays.copyOf(OctetStringValue.getInstance(keySeq.objectAt(3)).getOctets());
        bdsState = ByteArrays.copyOf(OctetStringValue.getInstance(keySeq.objectAt(4)).getOctets());

        // -1 when the key sequence carries no index
        long index = -1;

        // Six inner elements mean a tagged index at position 5, which must carry tag 0; otherwise
        // the count must be exactly 5.
        if (keySeq.size() == 6)
        {
            TaggedValue defSeq = TaggedValue.getInstance(keySeq.objectAt(5));


            if (defSeq.tagNumber != 0)
            {
                throw new IllegalArgumentException("unknown tag in XMSSPrivateKey");
            }

            index = IntegerValue.fromTagged(defSeq).longValue();
        }
        else
        {
            if (keySeq.size() != 5)
            {
                throw new IllegalArgumentException("keySeq should be 5 or 6 in length");
            }
        }

        this.index = index;

        // Only a three-element outer sequence carries a public root, and with two elements
        // publicRoot stays null.
        if (sequence.size() == 3)
        {
            publicRoot = ByteArrays.copyOf(OctetStringValue.fromTagged(TaggedValue.getInstance(sequence.objectAt(2)), true).getOctets());
        }
        else
        {
            publicRoot = null;
        }
    }

    @Override
    public final PrimitiveValue toPrimitive()
    {

        EncodableList main = new EncodableList();
        // The version written comes from index, not from the version field: index 7 writes 1 and
        // index -1 writes 0, so a parsed version 1 without an index is written back as 0.
        if (index >= 0)
        {
            main.add(new IntegerValue(1L));
        }
        else
        {
            main.add(new IntegerValue(0L));
        }

        EncodableList bags = new EncodableList();
        bags.add(new IntegerValue(parameterSet));
        bags.add(new OctetStringValue(root));
        bags.add(new OctetStringValue(publicSeed));
        bags.add(new OctetStringValue(prfKey));
        bags.add(new OctetStringValue(bdsState));
        // The index is appended as tag 0 only when it is non-negative, which gives the six-element
        // form the parser accepts.
        if (index >= 0)
        {
            bags.add(
                new DefiniteTaggedValue(false, 0, new IntegerValue(index)));
        }
        main.add(new DefiniteSequence(bags));
        // The public root is written only when present, so the output has two or three elements.
        if (publicRoot != null)
        {
            main.add(new DefiniteTaggedValue(true, 0, new OctetStringValue(publicRoot)));
        }


        return new DefiniteSequence(main);
    }

    public final byte[] getRoot()
    {
        return ByteArrays.copyOf(root);
    }

    public final byte[] getPublicSeed()
    {
        return ByteArrays.copyOf(publicSeed);
    }

    public final byte[] getBdsState()
    {
        return ByteArrays.copyOf(bdsState);
    }

    public final byte[] getPrfKey()
    {
        return ByteArrays.copyOf(prfKey);
    }

    public final byte[] getPublicRoot()
    {
        return ByteArrays.copyOf(publicRoot);
    }

    /**
     * keyIndex is stored as parameterSet and maxIndex as index, with version fixed at 1; a
     * negative maxIndex is still encoded without an index and with version 0.
     */
    public PrivateKeyEncoding(long keyIndex, byte[] root, byte[] publicSeed, byte[] prfKey, byte[] bdsState, byte[] publicRoot, long maxIndex)
    {
        version = 1;
        this.parameterSet = keyIndex;
        this.root = ByteArrays.copyOf(root);
        this.publicSeed = ByteArrays.copyOf(publicSeed);
        this.prfKey = ByteArrays.copyOf(prfKey);
        this.bdsState = ByteArrays.copyOf(bdsState);
        this.publicRoot = ByteArrays.copyOf(publicRoot);
        index = maxIndex;
    }

    /**
     * Builds the form without an index: version 0 and index -1, so toPrimitive writes a
     * five-element key sequence.
     */
    public PrivateKeyEncoding(long keyIndex, byte[] root, byte[] publicSeed, byte[] prfKey, byte[] bdsState, byte[] publicRoot)
    {
        version = 0;
        this.parameterSet = keyIndex;
        this.root = ByteArrays.copyOf(root);
        this.publicSeed = ByteArrays.copyOf(publicSeed);
        this.prfKey = ByteArrays.copyOf(prfKey);
        this.bdsState = ByteArrays.copyOf(bdsState);
        this.publicRoot = ByteArrays.copyOf(publicRoot);
        index = -1;
    }
}
