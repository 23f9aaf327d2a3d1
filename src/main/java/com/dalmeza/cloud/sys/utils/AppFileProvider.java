/*
 * Empty FileProvider subclass; all behaviour comes from the FileProvider superclass.
 */
package com.dalmeza.cloud.sys.utils;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
