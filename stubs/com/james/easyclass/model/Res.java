// Stands in for the com.james library's Res: the library's own dialog texts.
package com.james.easyclass.model;

public class Res {
    public static class string {
        public static final String dialog_internet_title = "No network";
        public static final String dialog_internet_message = "Please check your network connection.";
        public static final String dialog_confirm_button = "OK";
    }
}
