package com.android.base.proguard;

/**
 * Marks classes whose members must keep their names.
 */
public interface Keep {
}
