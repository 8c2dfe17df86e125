/*
 * Plain holder for a tag's uid, type and identifier, set once by the constructor.
 */
package com.ralvelor.taginfo.oc;

public class NewTag {
    
    String uid;
    
    String tagType;
    
    String identifier;
    
    public NewTag(String uid, String tagType, String identifier) {
        this.uid = uid;
        this.tagType = tagType;
        this.identifier = identifier;
    }

}
