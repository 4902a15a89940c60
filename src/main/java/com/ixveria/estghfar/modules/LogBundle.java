/*
 * Plain mutable holder pairing an integer id with a date string and a log text; the constructor
 * and setters store values exactly as given, with no checks.
 */
package com.ixveria.estghfar.modules;

public class LogBundle {
    int id;
    String date;
    String Log;

    public LogBundle(int id, String date, String log) {
        this.id = id;
        this.date = date;
        Log = log;
    }


    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getLog() {
        return Log;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setLog(String log) {
        Log = log;
    }
}
