package com.meltezo.adsdkgroup.utils.files;

import java.io.File;

/**
 * A file found by the size scanners, with its size in KB.
 */
public class AdFileSzBean {
    public String adName;
    public long sizem;
    public File file;
}
