/*
 * Supplies one fixed setting of this build variant, the mod file type, from a static method that
 * keeps no state.
 */
package com.example.mbuild;

/**
 * Settings of this build variant.
 */
public class BuildVariantPro {

    /**
     * Type of the mod file: the extension of assets/mmod.* and the MIME subtype it is opened with.
     */
    public static String getFileType1() {
        return "mcaddon";
    }
}
