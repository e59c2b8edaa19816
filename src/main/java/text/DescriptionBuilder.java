/*
 * toString walks a linked chain of CallbackHolder entries that starts after a sentinel head. It
 * prints each entry's value, separated by commas, inside braces after the name.
 */
package text;

import callbacks.CallbackHolder;

/** Builds "Name{value, value}" from a chain of entries whose first is the value and second the next entry. */
public final class DescriptionBuilder {
    private final String name;
    /**
     * The head's own value is never printed. tail starts at head, so the first entry appended is
     * linked from it.
     */
    private final CallbackHolder head = new CallbackHolder('\0', 7);
    public CallbackHolder tail = head;

    /** The int is the caller's tag and is not used. */
    public DescriptionBuilder(String name, int tag) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        // E.g. name "Bounds" with entries 1 then 5 gives "Bounds{1, 5}"; with no entries it gives
        // "Bounds{}".
        for (CallbackHolder entry = (CallbackHolder) head.second; entry != null; entry = (CallbackHolder) entry.second) {
            text.append(entry.first);
            if (entry.second != null) {
                text.append(", ");
            }
        }
        return text.append('}').toString();
    }
}
