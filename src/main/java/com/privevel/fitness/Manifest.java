/*
 * Declares the application's custom messaging permission name as a constant.
 */
package com.privevel.fitness;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.privevel.fitness.permission.C2D_MESSAGE";
    }
}
