package geom.triangulation;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ShortArray;

/**
 * Triangulates simple polygons using ear clipping.
 */
public class EarClipper {
    /**
     * This list is returned by mergeTriangles and cleared at the start of its next call, so a
     * caller must copy what it needs before calling again.
     */
    public final Array<FloatArray> mergedPolygons = new Array<FloatArray>();
    /**
     * This list is parallel to triangles. Entry i holds the point offsets of polygon i, and both
     * lists are always added to and removed from at the same position.
     */
    public final Array<ShortArray> mergedIndices = new Array<ShortArray>();

    // Reusable buffers.
    public final ShortArray indexBuffer = new ShortArray();
    public final BooleanArray reflexBuffer = new BooleanArray();
    /**
     * This is returned by triangulate and cleared on every call, so a previous result does not
     * survive the next triangulation.
     */
    public final ShortArray resultIndices = new ShortArray();

    // Pools for reusing merge-algorithm objects.
    public final Pool<FloatArray> pathPool = new Pool<FloatArray>() {
        @Override
        public FloatArray newObject () {
            return new FloatArray(16);
        }
    };
    public final Pool<ShortArray> indexPool = new Pool<ShortArray>() {
        @Override
        public ShortArray newObject () {
            return new ShortArray(16);
        }
    };

    /**
     * Checks the orientation of a vertex and its two neighbours in the index ring.
     * Vertices flagged by this check are never used as ear tips.
     *
     * @param vertexIndex Index of the vertex to check
     * @param count       Number of remaining vertices
     * @param vertices    Vertex data (x,y pairs)
     * @param order       Index array
     * @return True if the previous vertex, this vertex and the next vertex fail
     * {@link #isClockwise}
     */
    public static boolean isReflex(int vertexIndex, int count, float[] vertices, short[] order) {
        // Slot 0 wraps to the last slot. With count 5, the previous slot of 0 is 4.
        int prevIndex = vertexIndex - 1;
        if (prevIndex < 0) prevIndex += count;

        // Values in order are vertex numbers, and shifting left by one turns them into offsets
        // into the x,y array. Vertex 5 reads vertices[10] and vertices[11].
        int startIndex = order[prevIndex] << 1;
        int midIndex = order[vertexIndex] << 1;
        int nextIndex = order[(vertexIndex + 1) % count] << 1;

        // For (0,0),(1,0),(0,1) the cross product is +1, so isClockwise is false and this returns
        // true. A collinear triple returns false.
        return !isClockwise(vertices[startIndex], vertices[startIndex + 1], vertices[midIndex], vertices[midIndex + 1],
                vertices[nextIndex], vertices[nextIndex + 1]);
    }

    /**
     * Merges adjacent triangles into convex polygons when possible.
     *
     * @param path    Original polygon outline
     * @param indices Triangle index data
     * @return List of merged polygons
     */
    public Array<FloatArray> mergeTriangles (FloatArray path, ShortArray indices) {
        float[] vertices = path.items;

        // Return previous merge buffers to their pools.
        Array<FloatArray> polygons = mergedPolygons;
        pathPool.freeAll(polygons);
        polygons.clear();

        Array<ShortArray> polyIndices = mergedIndices;
        indexPool.freeAll(polyIndices);
        polyIndices.clear();

        // Start building the first patch.
        ShortArray currentIndices = indexPool.obtain();
        currentIndices.clear();

        FloatArray currentPath = pathPool.obtain();
        currentPath.clear();

        // Appends consecutive triangles that start at the same vertex while the patch stays convex.
        short[] triIndices = indices.items;
        int size = indices.size;

        // lastOffset holds the first point of the current fan, and lastSide holds the turn
        // direction of its first triangle. Because -1 matches no offset, the first triangle always
        // starts a new patch.
        int lastOffset = -1;
        int lastSide = 0;
        for (int triIdx = 0; triIdx < size; triIdx += 3) {
            // These are float offsets, twice the vertex number, and they are what gets stored in
            // the index lists. Vertex 3 is stored as 6.
            int a1 = triIndices[triIdx] << 1;
            int b1 = triIndices[triIdx + 1] << 1;
            int c1 = triIndices[triIdx + 2] << 1;

            float ax = vertices[a1];
            float ay = vertices[a1 + 1];
            float bx = vertices[b1];
            float by = vertices[b1 + 1];
            float cx = vertices[c1];
            float cy = vertices[c1 + 1];

            boolean merged = false;
            // Only a triangle that shares the fan's first point can extend it. c is accepted only
            // when it lies on the same side of the patch's last edge and the closing edge back
            // through the first two points turns the same way, which keeps the patch convex.
            if (lastOffset == a1) {
                int pathSize = currentPath.size;
                // The patch always holds at least three points here, so these reads stay in range.
                float end1x = currentPath.items[pathSize - 4];
                float end1y = currentPath.items[pathSize - 3];
                float end2x = currentPath.items[pathSize - 2];
                float end2y = currentPath.items[pathSize - 1];

                int side1 = sideOf(end1x, end1y, end2x, end2y, cx, cy);
                int side2 = sideOf(cx, cy, currentPath.items[0], currentPath.items[1], currentPath.items[2], currentPath.items[3]);

                if (side1 == lastSide && side2 == lastSide) {
                    merged = true;
                    currentPath.add(cx);
                    currentPath.add(cy);
                    currentIndices.add(c1);
                }
            }

            if (!merged) {
                // Finish current patch.
                if (currentPath.size > 0) {
                    polygons.add(currentPath);
                    polyIndices.add(currentIndices);
                } else {
                    pathPool.free(currentPath);
                    indexPool.free(currentIndices);
                }

                currentPath = pathPool.obtain();
                currentPath.clear();
                currentPath.add(ax);
                currentPath.add(ay);
                currentPath.add(bx);
                currentPath.add(by);
                currentPath.add(cx);
                currentPath.add(cy);

                currentIndices = indexPool.obtain();
                currentIndices.clear();
                currentIndices.add(a1);
                currentIndices.add(b1);
                currentIndices.add(c1);

                lastSide = sideOf(ax, ay, bx, by, cx, cy);
                lastOffset = a1;
            }
        }

        if (currentPath.size > 0) {
            polygons.add(currentPath);
            polyIndices.add(currentIndices);
        }

        // Try to merge polygons that share edges without breaking convexity.
        int polyCount = polygons.size;
        // Polygon A's closing edge runs from its last point back to its first. A lone triangle B
        // whose first two indices equal A's first and last index shares that edge.
        for (int i = 0; i < polyCount; i++) {
            ShortArray indicesA = polyIndices.get(i);
            if (indicesA.size == 0) continue;

            short shared1 = indicesA.get(0);
            short shared2 = indicesA.get(indicesA.size - 1);

            FloatArray polyA = polygons.get(i);
            int idx = polyA.size - 4;
            float ax1 = polyA.items[idx];
            float ay1 = polyA.items[idx + 1];
            float ax2 = polyA.items[idx + 2];
            float ay2 = polyA.items[idx + 3];
            float ax3 = polyA.items[0];
            float ay3 = polyA.items[1];
            float ax4 = polyA.items[2];
            float ay4 = polyA.items[3];

            int side2 = sideOf(ax1, ay1, ax2, ay2, ax3, ay3);

            for (int j = 0; j < polyCount; j++) {
                if (j == i) continue;
                ShortArray indicesB = polyIndices.get(j);
                // Only triangles that were never merged, with exactly three indices, can be
                // absorbed.
                if (indicesB.size != 3) continue;

                short a = indicesB.get(0);
                short b = indicesB.get(1);
                short c = indicesB.get(2);

                FloatArray polyB = polygons.get(j);
                int idx2 = polyB.size - 2;
                // This is B's last point, the one paired with index c.
                float bx = polyB.get(idx2);
                float by = polyB.get(idx2 + 1);
                int side1 = sideOf(ax1, ay1, ax2, ay2, bx, by);

                if (a == shared1 && b == shared2) {
                    int side3 = sideOf(bx, by, ax3, ay3, ax4, ay4);
                    // Both the new point and the turn at A's first point must keep the side A
                    // already has, or the result would not stay convex.
                    if (side1 == side2 && side3 == side2) {
                        // Merge polyA and polyB into one convex polygon.
                        polyB.clear();
                        indicesB.clear();

                        polyA.add(bx);
                        polyA.add(by);
                        indicesA.add(c);

                        // The merged point becomes the end of A's last edge for later candidates,
                        // and the scan over B restarts.
                        ax1 = ax2;
                        ay1 = ay2;
                        ax2 = bx;
                        ay2 = by;
                        j = 0;
                    }
                }
            }
        }

        // Remove empty polygons.
        for (int i = polygons.size - 1; i >= 0; i--) {
            FloatArray polygon = polygons.get(i);
            // Walking backwards lets an entry be removed without shifting the entries still to be
            // visited.
            if (polygon.size == 0) {
                // polygons and polyIndices are removed at the same position so their entries stay
                // paired.
                polygons.removeIndex(i);
                pathPool.free(polygon);
                ShortArray idx = polyIndices.removeIndex(i);
                indexPool.free(idx);
            }
        }

        return polygons;
    }

    /**
     * Triangulates an outline into index triplets using ear clipping.
     *
     * @param path Vertex path describing the polygon outline
     * @return Indices of the triangles
     */
    public ShortArray triangulate (FloatArray path) {
        float[] vertices = path.items;
        // Each vertex takes two floats, so a trailing odd float is ignored.
        int vertexCount = path.size >> 1;

        // Build an index ring for the polygon.
        ShortArray indexArray = indexBuffer;
        indexArray.clear();
        short[] indices = indexArray.setSize(vertexCount);
        // Vertex numbers are stored as short.
        for (short i = 0; i < vertexCount; i++)
            indices[i] = i;

        // Flag the vertices that cannot be ear tips.
        BooleanArray reflexMask = reflexBuffer;
        boolean[] reflexFlags = reflexMask.setSize(vertexCount);

        // A flagged vertex is never picked as an ear tip, and only flagged vertices are tested for
        // lying inside a candidate ear.
        for (int i = 0; i < vertexCount; i++)
            reflexFlags[i] = isReflex(i, vertexCount, vertices, indices);

        // Clip ears sequentially until only the final triangle remains.
        ShortArray result = resultIndices;
        result.clear();
        // A polygon of n vertices yields n - 2 triangles, and the argument is four times that; 6
        // vertices give 16. Math.max keeps it at 0 when there are fewer than two vertices.
        result.ensureCapacity(Math.max(0, vertexCount - 2) << 2);
        // Each pass clips exactly one vertex, so this loop runs n - 3 times.
        while (vertexCount > 3) {
            // resultIndex trails vertexIndex by one slot. The first candidate is therefore slot 0,
            // with neighbours in slots n - 1 and 1.
            int prevIndex = vertexCount - 1;
            int earIndex = -1;
            int vertexIndex = 0;
            int nextIndex = 1;

            while (true) {
                if (!reflexFlags[vertexIndex]) {

                    int startOffset = indices[prevIndex] << 1;
                    int midOffset = indices[vertexIndex] << 1;
                    int endOffset = indices[nextIndex] << 1;

                    float prevx = vertices[startOffset];
                    float prevy = vertices[startOffset + 1];
                    float currx = vertices[midOffset];
                    float curry = vertices[midOffset + 1];
                    float nextx = vertices[endOffset];
                    float nexty = vertices[endOffset + 1];

                    // Potential ear; make sure no flagged vertex lies inside it.
                    int otherVertexIndex = nextIndex + 1;
                    while (true) {
                        if (otherVertexIndex == vertexCount) otherVertexIndex = 0;
                        if (otherVertexIndex == prevIndex) {
                            earIndex = vertexIndex;
                            break;
                        }

                        if (reflexFlags[otherVertexIndex]) {
                            int offset = indices[otherVertexIndex] << 1;
                            float tx = vertices[offset];
                            float ty = vertices[offset + 1];
                            // A flagged point inside the candidate triangle rejects it. Points
                            // lying on an edge also pass all three tests.
                            if (isClockwise(nextx, nexty, prevx, prevy, tx, ty) && isClockwise(prevx, prevy, currx, curry, tx, ty)
                                    && isClockwise(currx, curry, nextx, nexty, tx, ty))
                                break;
                        }

                        otherVertexIndex++;
                    }

                    if (earIndex != -1) break;
                }

                // nextIndex wraps to 0 only after every slot was tried without finding an ear. The
                // fallback then walks down to an unflagged vertex, or stops at slot 0, so some
                // vertex is always clipped and the loop makes progress.
                if (nextIndex == 0) {
                    do {
                        if (!reflexFlags[vertexIndex]) break;
                        vertexIndex--;
                    } while (vertexIndex > 0);
                    break;
                }

                prevIndex = vertexIndex;
                vertexIndex = nextIndex;
                nextIndex = (nextIndex + 1) % vertexCount;
            }

            // Emit current ear triangle.
            earIndex = (vertexCount + vertexIndex - 1) % vertexCount;
            result.add(indices[earIndex]);
            result.add(indices[vertexIndex]);
            result.add(indices[(vertexIndex + 1) % vertexCount]);

            // Remove the clipped vertex and recompute neighbors.
            indexArray.removeIndex(vertexIndex);
            reflexMask.removeIndex(vertexIndex);

            vertexCount--;
            // Only the two neighbours of the clipped vertex change their turn, so only their flags
            // are recomputed. If the last slot was clipped, the next neighbour wraps to 0;
            // removing slot 4 of 5 leaves 3 and 0 as the neighbours.
            earIndex = (vertexCount + vertexIndex - 1) % vertexCount;
            vertexIndex = vertexIndex == vertexCount ? 0 : vertexIndex;
            reflexFlags[earIndex] = isReflex(earIndex, vertexCount, vertices, indices);
            reflexFlags[vertexIndex] = isReflex(vertexIndex, vertexCount, vertices, indices);
        }

        // Final triangle.
        if (vertexCount == 3) {
            result.add(indices[2]);
            result.add(indices[0]);
            result.add(indices[1]);
        }

        return result;
    }


    /**
     * Orientation test for p1 -> p2 -> p3.
     *
     * @return true if the cross product (p2 - p1) x (p3 - p1) is zero or negative
     */
    public static boolean isClockwise(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
        // This is the negated cross product (p2 - p1) x (p3 - p1), so a counter-clockwise turn
        // with y pointing up gives a negative value and false.
        float segment = p2x * (p1y - p3y) + p1x * (p3y - p2y) + p3x * (p2y - p1y);
        return segment >= 0;
    }

    /**
     *
     * @return which side of the line (a, b) the point c lies on, as 1 or -1
     */
    public static int sideOf(float ax, float ay, float bx, float by, float cx, float cy) {
        // This equals (c - a) x (b - a). With a=(0,0), b=(1,0), c=(0,1) it gives -1, and a point
        // on the line gives 1.
        float value = cx * (by - ay) - cy * (bx - ax) + (bx - ax) * ay - ax * (by - ay);
        return value >= 0 ? 1 : -1;
    }
}
