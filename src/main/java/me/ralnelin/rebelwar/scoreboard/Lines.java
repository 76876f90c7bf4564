/*
 * One sidebar entry: its display text and the score it is shown with.
 */
package me.ralnelin.rebelwar.scoreboard;

public class Lines {
	
	int linenumber;
	String linetext;
	
	Lines(int linenumber, String linetext){
		this.linenumber = linenumber;
		this.linetext = linetext;
	}

}
