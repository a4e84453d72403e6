package com.letv.tv.player.data;

import java.util.Observable;

/**
 * A channel's program list that changes while it plays: its observers are handed the new list.
 */
public class ProgramObservable extends Observable {
}
