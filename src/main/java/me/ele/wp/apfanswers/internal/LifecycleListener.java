/*
 * Caps the number of cached files in the app cache's "apfanswers" folder and reports how many were
 * removed. beforeCreate prunes files whose names start with an underscore down to
 * ApmConfig.max_local_count, keeping the newest, and stores the excess in deleteCount. onCreate
 * then records that count as a "timing" event, so it must run after beforeCreate.
 */
package me.ele.wp.apfanswers.internal;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;

class LifecycleListener {
  /**
   * Stays -1 when nothing was pruned, so onCreate records nothing.
   */
  private int deleteCount = -1;

  void beforeCreate(Application application) {
    checkLocalFileLimit(application);
  }

  void onCreate(Application application) {
    if (deleteCount > 0) {
      HashMap<String, Object> timgMap = new HashMap<>();
      timgMap.put("id", "apfans_local_exceed");
      timgMap.put("value", deleteCount);
      APFAnswers.getDefaultInstance().record("timing", timgMap);
    }
  }

  private void checkLocalFileLimit(Application application) {
    final String fold_path = application.getCacheDir().toString() + "/" + "apfanswers";
    File file = new File(fold_path);
    if (!file.exists()) {
      return;
    }

    File[] list = file.listFiles();
    if (list == null) {
      return;
    }

    ArrayList<File> datFileList = new ArrayList<>();
    for (File item : list) {
      if (item.getName().startsWith("_")) {
        datFileList.add(item);
      }
    }

    if (datFileList.size() <= ApmConfig.max_local_count) {
      return;
    }

    File[] datFiles = new File[datFileList.size()];
    datFileList.toArray(datFiles);

    // Sorts newest first. It returns only the sign of the long difference, because casting that
    // difference to int could overflow.
    Arrays.sort(datFiles, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        long diff = a.lastModified() - b.lastModified();
        if (diff > 0) {
          return -1;
        } else if (diff == 0) {
          return 0;
        } else {
          return 1;
        }
      }
    });

    // Example: a limit of 100 with 130 files deletes indexes 100 to 129 and sets deleteCount to
    // 30, whether or not each delete succeeds.
    for (int i = ApmConfig.max_local_count; i < datFiles.length; i++) {
      datFiles[i].delete();
    }

    deleteCount = datFiles.length - ApmConfig.max_local_count;
  }
}
