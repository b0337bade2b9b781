package app.dispatch8;

public final class ClosedCheckAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DatabaseHolder owner;

    public ClosedCheckAction(DatabaseHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // kind 0 does nothing; otherwise reports whether the database is closed or inside a transaction
        switch (kind) {
            case 0:
                // getClass makes kind 0 throw on a null owner.
                this.owner.getClass();
                return kotlin.Unit.INSTANCE;
            default:
                DatabaseHolder holder = this.owner;
                // isOpen is checked first, so isInTransaction is only called on an open database.
                return !holder.database.isOpen() || holder.database.isInTransaction();
        }
    }
}
