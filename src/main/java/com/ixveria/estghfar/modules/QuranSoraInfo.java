/*
 * Mutable holder for a sora's name, text and number, plus an aya number string; the fields are
 * package-visible, so same-package code can also read them directly.
 */
package com.ixveria.estghfar.modules;

public class QuranSoraInfo {
    String soraname, aya_numb, sora;
    int sora_number;

    /**
     * Leaves aya_numb null, since only setAya_numb fills it.
     */
    public QuranSoraInfo(String soraname, String sora, int sora_number) {
        this.sora_number = sora_number;
        this.sora = sora;
        this.soraname = soraname;
    }


    /**
     * Leaves every string field null and sora_number at 0 until the setters run.
     */
    public QuranSoraInfo() {

    }

    public String getAya_numb() {
        return aya_numb;
    }
    public String getSora() {
        return sora;
    }


    public int getSora_number() {
        return sora_number;
    }

    public String getSoraname() {
        return soraname;
    }

    public void setAya_numb(String aya_numb) {
        this.aya_numb = aya_numb;
    }

    public void setSora(String sora) {
        this.sora = sora;
    }

    public void setSora_number(int sora_number) {
        this.sora_number = sora_number;
    }

    public void setSoraname(String soraname) {
        this.soraname = soraname;
    }
}
