// Stand-in for Brigadier's CommandSyntaxException, written for the Fentrium mod (not the real code).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message, null, false, false); }
}
