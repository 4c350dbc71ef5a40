/*
 * Holds two permission name strings as constants grouped in a nested class named permission.
 */
package com.velsalor.mywork;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.velsalor.mywork.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.velsalor.mywork.permission.MAPS_RECEIVE";
    }
}
