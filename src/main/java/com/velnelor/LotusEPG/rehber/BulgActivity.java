package com.velnelor.LotusEPG.rehber;

import com.velnelor.LotusEPG.active.Webplayer;

/**
 * The Bulgarian guide: shows the page of its "url" extra, like Webplayer.
 */
public class BulgActivity extends Webplayer {
}
