// BadgeWrapper (app/profile/ui/BadgeWrapper.java): its kind 0, BadgeList's replay, set aside
// unchanged so that the class could come in with kind 1 (BadgeSimple's replay); it waits with
// BadgeList (its BadgeListContent, held nowhere). Until it comes back, kind 0 throws.

// BadgeWrapper.invoke, kind 0
            case 0: {
                Composer composer = (Composer) o;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BadgeList.BadgeList(modifier, content, onClick, textStyle, composer, flags, defaultFlags);
                break;
            }
