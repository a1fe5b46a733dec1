/*
 * An immutable option for a picker list with value-based equality. It has an id, a label, an
 * optional second line, an enabled flag and an optional avatar. The mask constructor chooses
 * defaults, and the two shorter constructors fix the mask.
 */
package app.chat3;

import app.format.Formatter2;
import app.text.StringUtils;

public final class PickerOption {
    public final String id;

    public final String label;

    public final String sub;

    public final boolean enabled;

    public final String avatar;

    // Mask bits pick defaults: 4 for sub, 8 for enabled, 0x10 for avatar.
    public PickerOption(int mask, String id, String label, String sub, String avatar, boolean enabled) {
      // Example: 0x1c sets all three bits, so sub and avatar become null and enabled becomes true
      // whatever was passed. A mask of 8 only forces enabled, so sub and avatar are kept.
      String subValue = (mask & 4) != 0 ? null : sub;
      boolean enabledValue = (mask & 8) != 0 ? true : enabled;
      String avatarValue = (mask & 0x10) != 0 ? null : avatar;
      this.id = id;
      this.label = label;
      this.sub = subValue;
      this.enabled = enabledValue;
      this.avatar = avatarValue;
    }

    /** An enabled option with only a label, as the Kotlin callers build it (no sub, no avatar). */
    public PickerOption(String id, String label) {
      this(0x1c, id, label, null, null, true);
    }

    /** An enabled option with a second line and avatar initials. */
    public PickerOption(String id, String label, String sub, String avatar) {
      // Mask 8 keeps sub and avatar as given and forces enabled to true.
      this(8, id, label, sub, avatar, true);
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof PickerOption)) {
        return false;
      }
      // All five fields are compared, with null equal to null for the strings.
      PickerOption that = (PickerOption) other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(id, that.id)) {
        return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(label, that.label)) {
        return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(sub, that.sub)) {
        return false;
      }
      if (enabled != that.enabled) {
        return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(avatar, that.avatar)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // The five fields are mixed in the same order equals compares them, stepping by 31; a null
      // id, sub or avatar adds 0.
      String id = this.id;
      int hash = (id == null ? 0 : id.hashCode()) * 31;
      int withLabel = StringUtils.hashString(label, hash, 31);
      String sub = this.sub;
      int withEnabled = StringUtils.hashBoolean((withLabel + (sub == null ? 0 : sub.hashCode())) * 31, 31, this.enabled);
      String avatar = this.avatar;
      return withEnabled + (avatar != null ? avatar.hashCode() : 0);
    }

    @Override
    public final String toString() {
      return StringUtils.appendTail(Formatter2.builderOf("PickerOption(id=", id, ", label=", label, ", sub=").append(sub).append(", enabled=").append(enabled)
          .append(", avatar="), avatar, ")");
    }
  }
