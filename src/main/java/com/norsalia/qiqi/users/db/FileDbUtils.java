/*
 * Keeps a most-recent-first list of up to ten strings per file in app-private storage, written as
 * one comma-joined line. save reads the current text through load, moves the value to the front or
 * inserts it there, trims the list to ten entries and rewrites the whole file. clearData deletes
 * the file, after which load returns an empty string. getInstance creates one shared instance on
 * its first call and returns it after that.
 */
package com.norsalia.qiqi.users.db;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 以逗号分隔的最近记录的文件存取工具
 */
public class FileDbUtils {

    private static FileDbUtils fileDbUtils;

    public static FileDbUtils getInstance() {
        if (fileDbUtils == null) {
            fileDbUtils = new FileDbUtils();
        }
        return fileDbUtils;
    }

    //保存数据，最多保留10条
    public void save(Context context, String value, String fileName){
        BufferedWriter writer = null;
        try {
            List<String> codeList = null;
            // If the file does not exist yet, load catches the open failure and returns an empty
            // string, which sends control to the else branch.
            String recentlyData = load(context, fileName);//先取出文件中当前最新的的数据
            if (!TextUtils.isEmpty(recentlyData)) {
                // A value that contains a comma is split into several entries the next time the
                // file is read.
                String[] codeStr = recentlyData.split(",");
                List<String> strings = Arrays.asList(codeStr);
                codeList = new ArrayList<String>(Arrays.asList(codeStr));
                //列表中已包含该数据则先删除，再移至集合头
                if (codeList.contains(value)) {
                    codeList.remove(value);
                    codeList.add(0, value);
                } else {
                    codeList.add(0, value);
                }
            } else {
                codeList = new ArrayList<String>();
                codeList.add(0, value);
            }
            // This keeps the ten newest entries. If ten are stored and a new value arrives, the
            // entry pushed to index 10 is not written.
            int length = (codeList.size() > 10) ? 10 : codeList.size();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < length; i++) {
                buffer.append(codeList.get(i) + ",");
            }
            // MODE_PRIVATE replaces the file's contents instead of appending to them.
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            // Strips the trailing comma. The list always holds at least the new value, so the
            // buffer is never empty at this point.
            writer.write(buffer.toString().substring(0,buffer.toString().length() - 1));
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (writer != null){
                try{
                    writer.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }


    public String load(Context context, String fileName){
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try{
            in = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = new String();
            // Lines are joined with no separator. save writes a single line, so this returns
            // exactly the stored text.
            while ((line = reader.readLine()) != null){
                content.append(line);
            }
        }catch (IOException e){
            // A missing or unreadable file ends up here, and the method returns whatever was read
            // so far, which is an empty string for a missing file.
            e.printStackTrace();
        }finally {
            if (reader != null){
                try{
                    reader.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }
    /**
     * 删除指定文件中保存的数据
     */
    public void clearData(Context context, String fileName) {
        context.deleteFile(fileName);
    }

}
