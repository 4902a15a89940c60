/*
 * Holds one sentence together with its index in its source array; FormActivity builds these with
 * the string constructor and reads only the sentence.
 */
package com.ixveria.estghfar;

public class InfoBundle {
    String sentence ;
    int number ;

    public InfoBundle( int sentenceId , int number )
    {

    }

    public void setSentence (String s )
    {
        sentence =s ;
    }
    public void setNumber (int s )
    {
        number =s ;
    }
    public String getSentence()
    {
        return sentence ;
    }
    public int getNumber()
    {
        return number;
    }

    public InfoBundle( String str , int nmb  )
    {
        this.sentence =str ;
        this.number = nmb ;
    }
    public InfoBundle ( )
    {

    }

    @Override
    public String toString() {
        // A null sentence prints as "null" between the two newlines.
        return "\n" + sentence +  "\n";
    }
}
