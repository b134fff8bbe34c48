/*
 * A numbered FAQ entry whose text comes from i18N. loadData returns six entries numbered 1 to 6,
 * and entry N reads the key _00N_codeanswer at the moment it is called.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;

public class Faq extends Base {
    public int index;
    public String content;

    /**
     * The index is stored as given; only loadData ties it to a key.
     */
    public Faq(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public Faq(String jsonStr){
        super(jsonStr);
    }

    public Faq(){}

    public static ArrayList<Faq> loadData() {
        ArrayList<Faq> faqs = new ArrayList<>();
        faqs.add(new Faq(1, i18N.get("_001_codeanswer")));
        faqs.add(new Faq(2, i18N.get("_002_codeanswer")));
        faqs.add(new Faq(3, i18N.get("_003_codeanswer")));
        faqs.add(new Faq(4, i18N.get("_004_codeanswer")));
        faqs.add(new Faq(5, i18N.get("_005_codeanswer")));
        faqs.add(new Faq(6, i18N.get("_006_codeanswer")));
        return faqs;
    }
}
