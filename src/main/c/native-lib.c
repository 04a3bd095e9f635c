/*
 * Stand-in for native-lib: the app's purchase key, packer and certificate check are not in this
 * source, so it gives "" and false, and every purchase fails verification.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_cyrilio_licaaopractice_MainActivity_getPBkey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_cyrilio_licaaopractice_MainActivity_getPacker(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL
Java_com_cyrilio_licaaopractice_MainActivity_boolmethod(JNIEnv *env, jobject thiz, jint v) {
    return JNI_FALSE;
}
