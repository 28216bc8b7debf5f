/*
 * Stand-in for the device's native library "jniCmd", which can't be had here.
 * JniCmd.getFotaPid returns the pid of the running admfotaapp process, read from
 * /proc/<pid>/comm, or -1 when there is none.
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_quavavex_JniCmd_getFotaPid(JNIEnv *env, jobject self) {
    DIR *proc = opendir("/proc");
    struct dirent *entry;
    int found = -1;
    if (proc == NULL) {
        return -1;
    }
    while (found < 0 && (entry = readdir(proc)) != NULL) {
        char path[300], name[64] = "";
        FILE *comm;
        if (!isdigit((unsigned char) entry->d_name[0])) {
            continue;
        }
        snprintf(path, sizeof path, "/proc/%s/comm", entry->d_name);
        comm = fopen(path, "r");
        if (comm == NULL) {
            continue;
        }
        if (fgets(name, sizeof name, comm) != NULL && strncmp(name, "admfotaapp", 10) == 0) {
            found = atoi(entry->d_name);
        }
        fclose(comm);
    }
    closedir(proc);
    return found;
}
