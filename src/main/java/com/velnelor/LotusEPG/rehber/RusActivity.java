package com.velnelor.LotusEPG.rehber;

import com.velnelor.LotusEPG.active.Webplayer;

/**
 * The Russian guide: shows the page of its "url" extra, like Webplayer.
 */
public class RusActivity extends Webplayer {
}
