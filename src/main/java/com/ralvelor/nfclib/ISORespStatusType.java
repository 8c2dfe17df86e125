package com.ralvelor.nfclib;

/**
 * 
 * This class represents the ISO status of the command response
 * 
 * 
 */
public class ISORespStatusType {

    private final byte sw1;
    private final byte sw2;
    
    /**
     * Constructor
     */
    public ISORespStatusType(final byte sw1, final byte sw2) {
        this.sw1 = sw1;
        this.sw2 = sw2;
    }

    /**
     * Compare the object with the parameter. 
     */
    @Override
    public boolean equals(final Object obj) {
        
        boolean result = true;
        
        if(!(obj instanceof ISORespStatusType)) {
        	result = false;
        }
        else {
            final ISORespStatusType st = (ISORespStatusType)obj;
            if(this.sw1 != st.sw1 || 
        	  this.sw2 != st.sw2) {
        		result = false;
        	}
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        int retValue = 0;
        int temp;
        
        temp  = this.sw1;
        temp <<= 8 ;
        temp |= this.sw2 & 0xFF;
        
        retValue = temp;
        
        return retValue;
    }
    
    /**
     * Gets the value of SW1
     */
    public byte getSW1() {
        return this.sw1;
    }
    
    /**
     * Gets the value of SW2
     */
    public byte getSW2() {
        return this.sw2;
    }    
}
