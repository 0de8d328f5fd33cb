#!/usr/bin/env python3
"""Stage the sources that the build compiles: every file under src/main/java and stubs/ (as symlinks),
less the entries of sources-left-out.txt (a file path, or a folder ending in '/'; '# reason' after it).
usage: stage-sources.py ROOT OUT"""
import os, sys
root, out = sys.argv[1], sys.argv[2]
left = []
for line in open(os.path.join(root, 'sources-left-out.txt')):
    p = line.split('#', 1)[0].strip()
    if p: left.append(p)
files = set(left)
dirs = tuple(p for p in left if p.endswith('/'))
if os.path.isdir(out):
    for dp, dn, fn in os.walk(out, topdown=False):
        for f in fn: os.unlink(os.path.join(dp, f))
        for d in dn: os.rmdir(os.path.join(dp, d))
n = 0
for base, dest in (('src/main/java', 'main'), ('stubs', 'stubs')):
    for dp, dn, fn in os.walk(os.path.join(root, base)):
        for f in fn:
            if not f.endswith(('.kt', '.java')): continue
            rel = os.path.relpath(os.path.join(dp, f), root)
            if rel in files or rel.startswith(dirs): continue
            target = os.path.join(out, dest, os.path.relpath(os.path.join(dp, f), os.path.join(root, base)))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(dp, f)), target); n += 1
print(f'stage-sources: {n} files')
