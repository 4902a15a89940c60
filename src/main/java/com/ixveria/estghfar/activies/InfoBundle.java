/*
 * Holds one sentence plus two integer fields, number and s_number, exposed through getters and
 * setters; Swip_page displays only the sentence.
 */
package com.ixveria.estghfar.activies;

public class InfoBundle {
    int number;
    int s_number;
    String sentence;

    /**
     * The position argument goes into s_number and num goes into number.
     */
    public InfoBundle(int position, String st, int num) {
        sentence = st;
        number = num;
        s_number = position;
    }

    public InfoBundle(String st, int num) {
        sentence = st;
        number = num;
    }

    public InfoBundle() {
    }

    /**
     * Assigns neither argument, so both numbers stay 0 and sentence stays null.
     */
    public InfoBundle(int position, int num) {
    }

    public int getNumber() {
        return number;
    }

    public int getS_number() {
        return s_number;
    }

    public String getSentence() {
        return sentence;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setS_number(int s_number) {
        this.s_number = s_number;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    /**
     * Wraps the sentence in newlines; a null sentence prints as "null".
     */
    @Override
    public String toString() {
        return "\n" + sentence + "\n";
    }
}
