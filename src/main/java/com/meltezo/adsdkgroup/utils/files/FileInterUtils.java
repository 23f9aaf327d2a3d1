/*
 * Collects files directly under the app's internal files directory whose truncated size in KB is
 * above 20. Each entry gets a label chosen from its path, or else its name. listInternalFiles
 * supplies the directory and an empty list; listFiles appends matches and ignores nested contents.
 */
package com.meltezo.adsdkgroup.utils.files;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileInterUtils {

    /**
     * 获取内部 files 目录下大于 20KB 的文件
     * @param context
     * @return
     */
    public static List<AdFileSzBean> listInternalFiles(Context context) {
        File internalDir = context.getFilesDir();
        List<AdFileSzBean> adFileSzBeanList = new ArrayList<>();
        listFiles(internalDir,adFileSzBeanList);
        return adFileSzBeanList;

    }

    private static void listFiles(File dir, List<AdFileSzBean> adFileSzBeanList){
        // A null or non-directory path, or a null listing, returns with nothing added.
        if(dir != null && dir.isDirectory()){
            File[] files = dir.listFiles();
            if(files != null){
                for (File file: files){
                    // Example: 20,480 bytes gives 20 and is excluded; 20,480 plus 1,024 bytes
                    // gives 21 and is included.
                    if (file.length()/1024 > 20) {
                        AdFileSzBean adFileSzBean = new AdFileSzBean();
                        // The first matching substring wins, tested against the full absolute
                        // path.
                        if (file.getAbsolutePath().contains("byted")){
                            adFileSzBean.adName = "byted";
                        }else if(file.getAbsolutePath().contains("adkwai")){
                            adFileSzBean.adName = "adkwai";
                        }
                        else if(file.getAbsolutePath().contains("ksadsdk")){
                            adFileSzBean.adName = "ksadsdk";
                        }
                        else if(file.getAbsolutePath().contains("gdt")){
                            adFileSzBean.adName = "gdt";
                        }else {
                            adFileSzBean.adName = file.getName();
                        }
                        // Stored as whole kilobytes, matching the value tested by the size filter.
                        adFileSzBean.sizem = file.length()/1024;
                        adFileSzBean.file = file;
                        adFileSzBeanList.add(adFileSzBean);
                    }

                }
            }
        }
    }


}
