/*
 * Stand-in for the native library "util" that utils/DmUtil loads, written for this project.
 * The daemon the original library names is not part of this build: this stand-in gives DmUtil a
 * harmless command of its own ("true", the shell no-op, which exits at once) and a process name of
 * its own, so that MagicLockerService runs. It decodes nothing and stands for no hidden string.
 */
#include <jni.h>

#define STANDIN_COMMAND "true"
#define STANDIN_PROCESS "magiclocker_standin_daemon"

JNIEXPORT jstring JNICALL
Java_com_drarivo_suite_magiclocker_utils_DmUtil_getCommend(JNIEnv *env, jclass clazz)
{
	(void) clazz;
	return (*env)->NewStringUTF(env, STANDIN_COMMAND);
}

JNIEXPORT jstring JNICALL
Java_com_drarivo_suite_magiclocker_utils_DmUtil_getDmProcess(JNIEnv *env, jclass clazz)
{
	(void) clazz;
	return (*env)->NewStringUTF(env, STANDIN_PROCESS);
}
