/*
 * Crate kinds that CrateBuilder maps to subclasses and that crate keys embed.
 */
package com.yahoo.bart7567.zenmebex.crate;

public enum CrateType {
	SUPPLYCRATE,
	MYSTERYCRATE,
	CACTUSCRATE,
	KEYCRATE,
	MENUCRATE,
	ROULETTEKEYCRATE,
	CSGOKEYCRATE,
	MAJESTICKEYCRATE,
	PREVIEWKEYCRATE;
}
