package com.velnelor.LotusEPG.rehber;

import com.velnelor.LotusEPG.active.Webplayer;

/**
 * The Polish guide: shows the page of its "url" extra, like Webplayer.
 */
public class PolishActivity extends Webplayer {
}
