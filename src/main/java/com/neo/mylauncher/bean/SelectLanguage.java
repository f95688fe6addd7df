/*
 * Serializable holder of five String fields, cns, cnt, eng, jp and kr, each with a getter and
 * setter.
 */
package com.neo.mylauncher.bean;

import java.io.Serializable;

public class SelectLanguage implements Serializable {
    /**
     * All five fields stay null until set, so a getter called first returns null, not an empty
     * string.
     */
    private String cns;
    private String cnt;
    private String eng;
    private String jp;
    private String kr;

    public String getCns() {
        return cns;
    }

    public void setCns(String cns) {
        this.cns = cns;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getKr() {
        return kr;
    }

    public void setKr(String kr) {
        this.kr = kr;
    }
}
