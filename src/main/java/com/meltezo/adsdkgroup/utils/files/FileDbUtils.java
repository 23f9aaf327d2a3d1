/*
 * Lists the files directly inside the app's databases directory whose size in whole KB exceeds 20.
 * Each is tagged with a label taken from its path, or else its file name. listDatabaseFiles builds
 * the path and the result list, and listFiles fills the list without descending into
 * subdirectories.
 */
package com.meltezo.adsdkgroup.utils.files;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDbUtils {

    /**
     * 获取 databases 目录下大于 20KB 的文件
     * @param context
     * @return
     */
    public static List<AdFileSzBean> listDatabaseFiles(Context context) {
        File databasesDir = new File(context.getApplicationInfo().dataDir, "databases");
        List<AdFileSzBean> adFileSzBeanList = new ArrayList<>();
        listFiles(databasesDir,adFileSzBeanList);
        return adFileSzBeanList;

    }

    private static void listFiles(File dir, List<AdFileSzBean> adFileSzBeanList){
        // A missing directory or a failed listing leaves the list empty rather than throwing.
        if(dir != null && dir.isDirectory()){
            File[] files = dir.listFiles();
            if(files != null){
                for (File file: files){
                    // Integer division truncates: 21,000 bytes gives 20 and is skipped, while
                    // 21,504 bytes gives 21 and is kept.
                    if (file.length()/1024 > 20) {
                        AdFileSzBean adFileSzBean = new AdFileSzBean();
                        // Checks run in order, so a path containing several of these strings gets
                        // the label of the first match.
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
                        // sizem holds the same truncated kilobyte count used by the filter, so it
                        // is always at least 21.
                        adFileSzBean.sizem = file.length()/1024;
                        adFileSzBean.file = file;
                        adFileSzBeanList.add(adFileSzBean);
                    }

                }
            }
        }
    }


}
