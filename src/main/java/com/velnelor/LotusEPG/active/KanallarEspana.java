package com.velnelor.LotusEPG.active;

/**
 * The channels of a Spanish category (cat_id 88888), opened like Kanallar.
 */
public class KanallarEspana extends Kanallar {
}
