/*
 * Relative folder path for videos: three segments joined with the platform separator, with no
 * leading separator.
 */
package com.drarivo.suite.magiclocker.paths;

import java.io.File;

/**
 * Constants for file paths.
 */
public interface PathConstants {
  String videoDir = "zuimei" + File.separator + "air_locker" + File.separator + "video";
}
