/*
 * Lists user kinds, each with the lowercase id getId returns, such as "child".
 */
package com.letv.tracker2.enums;

public enum UserType {
    Male("male"),
    Female("female"),
    Child("child");
    
    private String id;

    UserType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
