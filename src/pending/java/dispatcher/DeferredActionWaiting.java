// DeferredAction.invoke, kinds 0 to 4, moved aside unchanged: they name shortened library and app
// classes held nowhere (CallbackHandler waits; fs.e0_2, ih.z1_2, app.auth2.n0_2/u0_2, u8.e_2, jc0.*,
// lz.*, z0.b_2, r3.e_2). Until they come back these kinds run as the default kind does. (Imports:
// android.database.SQLException, fs.e0_2, ih.z1_2, app.auth2.n0_2, app.auth2.u0_2, u8.e_2)
      case 0:
         ((CallbackHandler)this.target).f(this.enabled);
         return Unit.INSTANCE;
      case 1: {
         jc0.g_2 hidden = jc0.g_2.Hidden;
         // The first argument is always Hidden, whatever enabled is.
         return new jc0.f_2(hidden, (r3.e_2)this.target, this.enabled);
      }
      case 2: {
         lz.h_2 store = (lz.h_2)this.target;
         lz.b_2 block = new lz.b_2(store, null, this.enabled);
         return e0_2.E(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
      }
      case 3: {
         z0.b_2 holder = (z0.b_2)this.target;
         boolean shouldEmit = this.enabled;
         Unit unit = Unit.INSTANCE;
         // Emits only when enabled is true and holder.i() is not null.
         if (shouldEmit) {
            n0_2 flow = holder.i();
            if (flow != null) {
               ((u0_2)flow).q(unit);
            }
         }

         return unit;
      }
      case 4: {
         e_2 pool = (e_2)this.target;
         // enabled selects the wording: true names a reader connection, false names a writer.
         String connectionKind = this.enabled ? "reader" : "writer";
         StringBuilder builder = new StringBuilder();
         StringBuilder message = builder.append("Timed out attempting to acquire a " + connectionKind + " connection.");
         message.append('\n');
         message.append('\n');
         message.append("Writer pool:");
         message.append('\n');
         // The writer pool is dumped before the reader pool, matching the headings.
         pool.F.d(builder);
         message.append("Reader pool:");
         message.append('\n');
         pool.E.d(builder);
         String text = builder.toString();

         try {
            // H reports the message by throwing an SQLException
            z1_2.H(5, text);
            // throw null raises NullPointerException, which the SQLException handler does not
            // catch.
            throw null;
         } catch (SQLException e) {
            // K of 1 rethrows the exception, 2 prints it, and any other value swallows it and
            // returns unit.
            int mode = pool.K;
            if (mode == 1) {
               throw e;
            }

            if (mode == 2) {
               e.printStackTrace();
            }
         }

         return Unit.INSTANCE;
      }
