/*
 * Root of the model classes: the JSON constructor fills a new instance through decode, and encode
 * turns the instance's non-transient fields back into JSON with Gson.
 */
package com.lanbeza.active.vm.base;

import com.google.gson.Gson;
import com.james.easyinternet.EasyResponseObjectParser;

abstract public class Base {

    public Base() {
    }

    public Base(String jsonStr){
        this.decode(jsonStr);
    }

    public void decode(String jsonStr){
        try {
            EasyResponseObjectParser.startParsing(jsonStr,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String encode() {
        return new Gson().toJson(this);
    }
}
