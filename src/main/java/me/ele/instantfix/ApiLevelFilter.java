/*
 * Decides whether a patch applies to the running Android API level by reading an include list from
 * its release note. A missing note, or a note without the list, lets the patch apply at every
 * level.
 */
package me.ele.instantfix;

import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.patch.model.PatchInfo;

/**
 * <p>
 * ApiLevel filter
 * <p>
 * patch releaseNote include format: '--includeApiLevels=[level1,level2...]', the levels can't be
 * null
 */

public class ApiLevelFilter {

  public static boolean isIncludedInApiLevel(PatchInfo info) {
    String releaseNoteStr = info.getReleaseNote();

    if (TextUtils.isEmpty(releaseNoteStr)) {
      return true;
    }

    Pattern pattern = Pattern.compile("--includeApiLevels=" +
        "\\[((-?[1-9]\\d*),?)+\\]");
    Matcher matcher = pattern.matcher(releaseNoteStr);
    boolean isIncluded = true;
    if (matcher.find()) {
      String includeApiLevels = matcher.group(0);
      // Strips the prefix and the closing bracket. For example, "--includeApiLevels=[21,23]"
      // leaves "21,23", which splits into 21 and 23 and matches only when SDK_INT is 21 or 23.
      // Only the first match in the note counts.
      String apiLevelArrStr = includeApiLevels
          .substring("--includeApiLevels=[".length(),
              includeApiLevels.length() - 1);
      String[] apiLevelArr = apiLevelArrStr.split(",");
      isIncluded = Arrays.asList(apiLevelArr).contains(String.valueOf(Build.VERSION.SDK_INT));
    }

    return isIncluded;
  }
}
