/*
 * Holds a status code, a data-type code and a data string, and is both the request body and the
 * reply type of the REST calls in this package. Every accessor also updates one of two class-wide
 * counters, evenCounter and oddCounter, from the other. getStatus, getData, getDataType,
 * setDataType and setData throw NullPointerException when the counter they read has the wrong
 * parity. Starting from 0 and 1, every update adds an odd amount to one counter and stores the
 * result modulo 128 in the other, which keeps evenCounter even and oddCounter odd.
 */
package com.ralvelor.taginfo.oc;

public class OCResponse {
    private int status;
    private int dataType;
    private String data;
    // Parity counters stepped by every accessor; an unexpected parity makes the accessor throw.
    private static int evenCounter = 0;
    private static int oddCounter = 1;

    /**
     * Leaves status and dataType at 0 and data at null until the setters run.
     */
    public OCResponse() {
    }

    public OCResponse(int status, int dataType, String data) {
        this.status = status;
        this.dataType = dataType;
        this.data = data;
    }

    public int getStatus() {
        if (2 % 2 != 0) {
        }
        // With oddCounter odd, as it starts at 1, 1 + 67 = 68 is even, so evenCounter becomes 68
        // and the status is returned; an even oddCounter gives an odd step and
        // NullPointerException.
        int step = oddCounter + 67;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.status;
    }

    public void setStatus(int status) {
        if (2 % 2 != 0) {
        }
        // Integrity guard mixed from the status; it divides by zero when the two sides disagree.
        int notStatus = ~status;
        int lowFlipped = 0xa6a2a6f9 & status | notStatus & 0x595d5906;
        int lowCleared = 0xa6a2a6f9 & notStatus;
        int lowUnion = lowFlipped & lowCleared | lowFlipped ^ lowCleared;
        int lowScaled = -(-(((lowUnion | ~lowUnion) & ~lowUnion) * 979));
        int offsetShared = 0xfd2b6850 & lowScaled;
        int offsetCarry = (0xfd2b6850 ^ lowScaled | offsetShared) << 1;
        int offsetDiff = -((lowScaled | 0xfd2b6850) & ~offsetShared);
        int offsetSum = (offsetCarry ^ offsetDiff) + ((offsetDiff & offsetCarry) << 1);
        int invertedStatus = ~status;
        int highFlipped = 0x5fb5c1b3 & invertedStatus | 0xa04a3e4c & status;
        int highKept = 0x5fb5c1b3 & status;
        int highScaled = -(-((highFlipped & highKept | highFlipped ^ highKept) * -979));
        int partialXor = ~highScaled & offsetSum | ~offsetSum & highScaled;
        int partialCarry = -(-((offsetSum & highScaled) << 1));
        int partialSum = (partialXor ^ partialCarry) + ((partialCarry & partialXor) << 1);
        int lowSame = invertedStatus & 0xa6a2a6f9 | 0x595d5906 & status;
        int lowOnlyStatus = 0xa6a2a6f9 & status;
        int lowOnlyMask = ~(lowOnlyStatus & lowSame | lowSame ^ lowOnlyStatus);
        int highOnlyMask = notStatus & 0x5fb5c1b3;
        int highFlippedNot = (notStatus | 0x5fb5c1b3) & ~highOnlyMask;
        int highOnlyStatus = ~(highFlippedNot & highOnlyMask | highFlippedNot ^ highOnlyMask);
        int exclusiveBits = lowOnlyMask ^ highOnlyStatus;
        int sharedBits = highOnlyStatus & lowOnlyMask;
        int exclusiveScaled = (sharedBits & exclusiveBits | exclusiveBits ^ sharedBits) * 979;
        int leftXor = ~exclusiveScaled & partialSum | ~partialSum & exclusiveScaled;
        int leftCarry = -(-((exclusiveScaled & partialSum) << 1));
        int left = ((leftXor | leftCarry) << 1) - (leftCarry ^ leftXor);
        int masked = 0xa157a2a3 & status | 0xa157a2a3 ^ status;
        int notMasked = ~masked;
        int rightShared = 0xb8d12421 & notMasked;
        int rightFlipped = (notMasked | 0xb8d12421) & ~rightShared;
        int rightScaled = (rightFlipped & rightShared | rightFlipped ^ rightShared) * -658;
        int rightXor = 0xd25875f7 ^ rightScaled;
        int rightCarry = (rightScaled & 0xd25875f7 | rightXor) << 1;
        int rightNegXor = -rightXor;
        int rightSum = ((rightCarry | rightNegXor) << 1) - (rightCarry ^ rightNegXor);
        int shiftedCarry = (rightSum | 0xf90a4800) << 1;
        int shiftedDiff = -(0xf90a4800 & ~rightSum | 0x6f5b7ff & rightSum);
        int shiftedSum = (shiftedCarry ^ shiftedDiff) + ((shiftedDiff & shiftedCarry) << 1);
        int invertedMasked = ~masked;
        int matchBits = masked & 0x18800400 | 0xe77ffbff & invertedMasked;
        int clearBits = invertedMasked & 0x18800400;
        int matchScaled = -(-((matchBits & clearBits | matchBits ^ clearBits) * 658));
        int rightTotalCarry = (shiftedSum | matchScaled) << 1;
        int rightTotalDiff = -(matchScaled & ~shiftedSum | ~matchScaled & shiftedSum);
        // The field is stored before the guard below, so the new status is kept even if the
        // ArithmeticException is raised.
        this.status = status;
        if (left > (rightTotalCarry ^ rightTotalDiff) + ((rightTotalDiff & rightTotalCarry) << 1)) {
            int failure = 72 / 0;
        }
        int current = oddCounter;
        // Adding stepXor and stepCarry gives current + 0x61 (97), so evenCounter becomes
        // (oddCounter + 97) % 128; for example 1 gives 98.
        int stepXor = current & ~0x61 | ~current & 0x61;
        int stepCarry = (current & 0x61) << 1;
        int step = (stepXor & stepCarry) + (stepCarry | stepXor);
        evenCounter = step % 128;
        int parity = step % 2;
    }

    public int getDataType() {
        if (2 % 2 != 0) {
        }
        // An even evenCounter such as 68 gives the odd step 83, which becomes oddCounter and lets
        // the call return; an odd evenCounter reaches the null dereference.
        int step = evenCounter + 15;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.dataType;
    }

    public void setDataType(int dataType) {
        if (2 % 2 != 0) {
        }
        int step = evenCounter;
        // XOR plus the shifted AND is plain addition, so step is evenCounter + 45; for example 68
        // gives 113, which is odd, so nothing is thrown.
        step = (step ^ 0x2d) + ((step & 0x2d) << 1);
        oddCounter = step % 128;
        int parity = step % 2;
        // The field is set before the parity test, so the new value stays even when the method
        // then throws.
        this.dataType = dataType;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getData() {
        if (2 % 2 != 0) {
        }
        int step = oddCounter + 46;
        // ~step + 2 * step equals step - 1, so adjusted is oddCounter + 45; oddCounter 1 gives 46,
        // which is even, so evenCounter becomes 46 and the data is returned.
        int adjusted = ~step + (step << 1);
        evenCounter = adjusted % 128;
        if (adjusted % 2 != 0) {
            throw null;
        }
        return this.data;
    }

    public void setData(String data) {
        if (2 % 2 != 0) {
        }
        int current = evenCounter;
        // (x & 3) + (x | 3) equals x + 3, so an even evenCounter such as 68 gives 71, which is
        // odd, and the call does not throw.
        int step = (current & 3) + (current | 3);
        oddCounter = step % 128;
        int parity = step % 2;
        this.data = data;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // These lines compute current + 0x57 (87) and replace the oddCounter value set above; for
        // example 68 gives 155 % 128 = 27.
        int stepXor = current & ~0x57 | ~current & 0x57;
        int stepCarry = (current & 0x57) << 1;
        int nextStep = ((stepXor | stepCarry) << 1) - (stepXor ^ stepCarry);
        oddCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
