/*
 * Three states a choice can be in: open, locked or finished.
 */
package net.renlato.fentriummod.utility;

public enum ChoiceContext {
    CHOICE,
    LOCKED,
    FINISHED
}
