package com.symbol.osx.superservice;

interface ISuperService {
    int exec(String cmd);
    int writeInput(int pid, in byte[] data, int length);
    byte[] readOutput(int pid, int timeout);
    byte[] readError(int pid, int timeout);
    int wait(int pid, int timeout);
    int exit(int pid, int timeout);
}
