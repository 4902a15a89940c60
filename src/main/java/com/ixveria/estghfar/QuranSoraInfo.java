package com.ixveria.estghfar;

/**
 * Plain holder for one sura's number, name, text and verse count string. The two-argument
 * constructor fills only name and text, so sora_number stays 0 and aya_numb stays null until their
 * setters are called.
 */
public class QuranSoraInfo {

    int sora_number;
    String soraname;
    String sora;
    String aya_numb;

    public QuranSoraInfo(String soraname, String sora) {
        this.sora = sora;
        this.soraname = soraname;
    }

    public QuranSoraInfo() {
    }

    public int getSora_number() {
        return sora_number;
    }

    public void setSora_number(int sora_number) {
        this.sora_number = sora_number;
    }

    public String getSoraname() {
        return soraname;
    }

    public void setSoraname(String soraname) {
        this.soraname = soraname;
    }

    public String getSora() {
        return sora;
    }

    public void setSora(String sora) {
        this.sora = sora;
    }

    public String getAya_numb() {
        return aya_numb;
    }

    public void setAya_numb(String aya_numb) { this.aya_numb = aya_numb; }
}
