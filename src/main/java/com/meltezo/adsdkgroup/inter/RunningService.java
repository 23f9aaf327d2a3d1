/*
 * Supplies the top running package name; implementations may throw any exception.
 */
package com.meltezo.adsdkgroup.inter;

public interface RunningService {
    String getTopRunningPackage() throws Exception;
}
