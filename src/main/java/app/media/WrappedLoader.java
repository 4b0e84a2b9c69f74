/*
 * Decorates another ResourceLoader. accepts defers entirely to the delegate, while load runs the
 * delegate's pending result through converter on TaskExecutors.DEFAULT.
 */
package app.media;

public final class WrappedLoader implements ResourceLoader {
   public final ResourceLoader delegate;
   public final Converter converter;

   public WrappedLoader(ResourceLoader delegate, Converter converter) {
      this.delegate = delegate;
      this.converter = converter;
   }

   @Override
   public final boolean accepts(LoadRequest request, LoadContext context) {
      return this.delegate.accepts(request, context);
   }

   @Override
   public final PendingResult load(LoadRequest request, LoadContext context) {
      return Futures.transform(this.delegate.load(request, context), converter, TaskExecutors.DEFAULT);
   }
}
