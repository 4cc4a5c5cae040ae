package com.meltaren.projectwoc;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission string for C2D push messages, tied to this package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.meltaren.projectwoc.permission.C2D_MESSAGE";
    }
}
