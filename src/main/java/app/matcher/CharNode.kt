/*
 * Matches one fixed character as a link in a Node chain. Both step and ignore move on to next().
 * For node 'a', step('a') yields Match(next(), 'a', true, 'a') and step('b') yields Match(next(),
 * 'a', false, 'a').
 */
package app.matcher

import app.matching.Match
import app.matching.Node

class CharNode(child: Node?, ownCharacter: Char) : Node(child) {

    private val character : Char = ownCharacter

    override fun step(character: Char): Match {
        return if(this.character == character) {
            Match(this.next(), character, true, character)
        } else {
            Match(this.next(), this.character, false, this.character)
        }
    }

    override fun ignore(): Match? {
        return Match(this.next(), character, false, character)
    }

    override fun toString() : String {
        return "{$character} -> ${child()?.toString() ?: "null"}"
    }
}
