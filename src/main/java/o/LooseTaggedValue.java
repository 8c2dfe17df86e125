/*
 * A tagged value that converts its content to loose form before measuring or writing it, and
 * reports itself as already loose. encodedLength must match what encode writes: the tag bytes, any
 * explicit length bytes and the inner encoding.
 */
package o;

public final class LooseTaggedValue extends TaggedValue {
	public LooseTaggedValue(boolean explicit, int tagNumber, EncodableSource content) {
		super(explicit, tagNumber, content);
	}

	LooseTaggedValue(int mode, int tagClass, int tagNumber, EncodableSource content) {
		super(mode, tagClass, tagNumber, content);
	}

	@Override
	final boolean isCompound() {
		// Explicit tagging always counts as compound, so only implicit tagging asks the content.
		return this.isExplicit() || this.content.toEncodedValue().toLooseForm().isCompound();
	}

	@Override
	final int encodedLength(boolean withTag) {
		EncodedValue source = this.content.toEncodedValue();
		EncodedValue inner = source.toLooseForm();
		boolean explicit = this.isExplicit();
		int length = inner.encodedLength(explicit);
		int tagBytes = 2;
		int headerLength = 1;
		if (explicit) {
			// Explicit content carries its own length bytes.
			int lengthBytes;
			// Below 128 one length byte is enough. Above that, each shift adds a byte: 300 becomes
			// 1, then 0, so lengthBytes is 3.
			if (length >= 128) {
				int remaining = length;
				lengthBytes = 2;
				while (true) {
					remaining >>>= 8;
					if (remaining == 0) {
						break;
					}
					lengthBytes++;
				}
			} else {
				lengthBytes = 1;
			}
			length += lengthBytes;
		}

		if (withTag) {
			int remaining = this.tagNumber;
			// Tag numbers below 31 keep a one-byte tag. Larger ones add a byte per 7 bits: 200
			// becomes 1, then 0, giving a headerLength of 3.
			if (remaining >= 31) {
				while (true) {
					remaining >>>= 7;
					if (remaining == 0) {
						break;
					}
					tagBytes++;
				}
				headerLength = tagBytes;
			}
		} else {
			headerLength = 0;
		}

		return length + headerLength;
	}

	@Override
	final TaggedContent wrapContent(EncodedValue value) {
		return new LooseTaggedContent(value);
	}

	@Override
	final void encode(EncodingOutput output, boolean withTag) {
		EncodedValue source = this.content.toEncodedValue();
		EncodedValue inner = source.toLooseForm();
		boolean explicit = this.isExplicit();
		int flags;
		if (withTag) {
			flags = this.tagClass;
			boolean compound;
			if (!explicit) {
				compound = inner.isCompound();
			} else {
				compound = true;
			}

			if (compound) {
				// Sets the 32 bit when the value is compound.
				flags |= 32;
			}

			output.writeTag(flags, this.tagNumber);
		}

		if (explicit) {
			// Under explicit tagging, the length written is the inner value's full length, its own
			// tag included.
			output.writeLength(inner.encodedLength(true));
		}

		// Implicit content is written without its own tag, so the tag written above stands in for
		// it.
		inner.encode(output.looseOutput(), explicit);
	}

	@Override
	final EncodedValue toLooseForm() {
		return this;
	}
}
