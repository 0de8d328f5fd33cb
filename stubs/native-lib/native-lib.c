/*
 * Stand-in for the app's native-lib, which is not served here: only the native methods of
 * com.eldarel.wallet.common.NativeHandler. Every value comes from a Java system property of the
 * running JVM (read through JNI), with a default that points at this machine or is plainly a
 * local development value; nothing here is a production value.
 *
 *   method                              system property        default
 *   getBaseUrlProduction()              tsumoro.baseUrl        http://127.0.0.1:8080/
 *   getNotifPreferencesBaseProduction() tsumoro.notifBaseUrl   http://127.0.0.1:8080/
 *   getUserNotificationBasic()          tsumoro.notifBasicAuth Basic bG9jYWwtZGV2OmxvY2FsLWRldg==
 *                                                              ("local-dev:local-dev")
 *   stripeProduction()                  tsumoro.stripeKey      pk_test_local_dev
 *   lokaliseKey()                       tsumoro.lokaliseKey    local-dev-lokalise-key
 *   getAwsAccessKey()                   tsumoro.awsAccessKey   local-dev-access-key
 *   getAwsSecretKey()                   tsumoro.awsSecretKey   local-dev-secret-key
 *   iv(), salt(), psst()                (none)                 fixed local strings below
 *
 * Built by app/pom.xml (execution native-lib) into app/target/native/libnative-lib.so.
 */
#include <jni.h>

/* System.getProperty(key, fallback); the fallback also when anything goes wrong. */
static jstring property(JNIEnv *env, const char *key, const char *fallback) {
    jstring jfallback = (*env)->NewStringUTF(env, fallback);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return jfallback;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        (*env)->ExceptionClear(env);
        return jfallback;
    }
    jstring jkey = (*env)->NewStringUTF(env, key);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, jkey, jfallback);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return jfallback;
    }
    return value != NULL ? value : jfallback;
}

#define NATIVE(name) JNIEXPORT jstring JNICALL Java_com_eldarel_wallet_common_NativeHandler_##name(JNIEnv *env, jclass clazz)

NATIVE(getBaseUrlProduction) {
    return property(env, "tsumoro.baseUrl", "http://127.0.0.1:8080/");
}

NATIVE(getNotifPreferencesBaseProduction) {
    return property(env, "tsumoro.notifBaseUrl", "http://127.0.0.1:8080/");
}

NATIVE(getUserNotificationBasic) {
    return property(env, "tsumoro.notifBasicAuth", "Basic bG9jYWwtZGV2OmxvY2FsLWRldg==");
}

NATIVE(stripeProduction) {
    return property(env, "tsumoro.stripeKey", "pk_test_local_dev");
}

NATIVE(lokaliseKey) {
    return property(env, "tsumoro.lokaliseKey", "local-dev-lokalise-key");
}

NATIVE(getAwsAccessKey) {
    return property(env, "tsumoro.awsAccessKey", "local-dev-access-key");
}

NATIVE(getAwsSecretKey) {
    return property(env, "tsumoro.awsSecretKey", "local-dev-secret-key");
}

/* 16 characters, the size of an AES block. */
NATIVE(iv) {
    return (*env)->NewStringUTF(env, "local-dev-iv-016");
}

NATIVE(salt) {
    return (*env)->NewStringUTF(env, "local-dev-salt");
}

NATIVE(psst) {
    return (*env)->NewStringUTF(env, "local-dev-psst");
}
