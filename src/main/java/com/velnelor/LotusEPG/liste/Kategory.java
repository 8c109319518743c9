/*
 * Holds one parsed category as public mutable fields that the constructor sets once, with no
 * checks; cat_id is an int and the other five are strings taken as given.
 */
package com.velnelor.LotusEPG.liste;

/**
 * One category row of the country's JSON list.
 */
public class Kategory {
    public int cat_id;
    public String kategory, ulke, cat_foto, ulke_flag, cat_url;

    public Kategory(int cat_id, String kategory, String ulke, String cat_foto, String ulke_flag, String cat_url) {
        this.cat_id = cat_id;
        this.kategory = kategory;
        this.ulke = ulke;
        this.cat_foto = cat_foto;
        this.ulke_flag = ulke_flag;
        this.cat_url = cat_url;
    }
}
