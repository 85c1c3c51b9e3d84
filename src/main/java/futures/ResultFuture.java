package futures;

import results.Result;

import java.util.concurrent.CompletableFuture;

/** A future of a Result. */
public class ResultFuture extends CompletableFuture<Result> {
}
