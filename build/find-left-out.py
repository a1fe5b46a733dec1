"""Finds a closed, compiling set: runs `mvn compile`, adds each file that reports an error to
build/left-out.txt, and repeats until the build compiles. With --fast it also adds every file that names a
class of a left-out file (fewer rounds, but a name that two packages share can take out a file too many).
Start from a shorter list (for example after a gap is filled) to see what else now compiles:
    python3 build/find-left-out.py            # grows build/left-out.txt from what it holds
The lines above the marker line of build/left-out.txt (kept out by hand) stay as they are."""
import os, re, subprocess, sys

SRC = 'src/main/java'
APPCASES = 'src/main/appcases'
LIST = 'build/left-out.txt'
MARK = '# found by build/find-left-out.py:'
INC = 'target/src-included/'

def files():
    for root, _, names in os.walk(SRC):
        for n in names:
            if n.endswith(('.java', '.kt')):
                yield os.path.join(root, n)

def package(text):
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''

DECL = re.compile(r'^(?:[ \t]*(?:public|internal|private|protected|final|abstract|open|sealed|data|enum|annotation|inline|value|static|fun|suspend|operator|infix|const|lateinit)\s+)*'
                  r'(?:class|interface|object|typealias|@interface|enum|record|fun(?:\s*<[^>]*>)?|val|var)\s+(?:[\w.<>?, ]+\.)?(\w+)', re.M)

def index():
    info = {}
    for f in files():
        text = open(f, encoding='utf-8', errors='replace').read()
        pkg = package(text)
        names = {m.group(1) for m in DECL.finditer(text) if not text[:m.start()].count('{') - text[:m.start()].count('}')}
        if f.endswith('.java'):
            names.add(os.path.basename(f).split('.')[0])
        imports = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)', text, re.M))
        info[f] = (pkg, names, imports, set(re.findall(r'\b[A-Za-z_]\w*\b', text)))
    return info

def dependents(info, out):
    """Files that name a declaration of a left-out file: imported, fully qualified, or by its simple name in the same package."""
    gone = set(out)
    changed = True
    while changed:
        changed = False
        by_pkg = {}
        for f in gone:
            pkg, names, _, _ = info[f]
            by_pkg.setdefault(pkg, set()).update(names)
        for f, (pkg, names, _, _) in info.items():
            if f not in gone and pkg in by_pkg:
                by_pkg[pkg] -= names   # still declared by a file in the build
        for f, (pkg, names, imports, words) in info.items():
            if f in gone:
                continue
            hit = False
            for p, ns in by_pkg.items():
                for n in ns:
                    if p + '.' + n in imports:
                        hit = True
                    elif n[:1].isupper() and n in words and (p == pkg or p + '.*' in imports) and n not in names:
                        hit = True
                    if hit:
                        break
                if hit:
                    break
            if hit:
                gone.add(f)
                changed = True
    return gone

ERR = [re.compile(r'^\[ERROR\] (?:e: )?file://(/\S+?\.(?:kt|java))\b'),
       re.compile(r'^\[ERROR\] (/\S+?\.(?:kt|java)):\[\d+')]

def failing(log, out):
    bad = set()
    for line in log.splitlines():
        for r in ERR:
            m = r.match(line)
            if m:
                p = m.group(1)
                i = p.find(INC)
                if i >= 0:
                    rel = p[i + len(INC):]
                    # a file that stands in for a kept-out one comes from src/main/appcases
                    overlay = os.path.join(APPCASES, rel)
                    bad.add(overlay if os.path.exists(overlay) and os.path.join(SRC, rel) in out else os.path.join(SRC, rel))
    return bad

def main():
    head, found = [], []
    if os.path.exists(LIST):
        lines = open(LIST).read().splitlines()
        if MARK in lines:
            i = lines.index(MARK)
            head, found = lines[:i], [l for l in lines[i + 1:] if l and not l.startswith('#')]
        else:
            head = lines
    out = {l for l in head + found if l and not l.startswith('#')}
    info = index()
    while True:
        if '--fast' in sys.argv:
            out = dependents(info, out & set(info)) | (out - set(info))
        text = '\n'.join(head + [MARK] + sorted(out - {l for l in head})) + '\n'
        open(LIST, 'w').write(text)
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
        bad = failing(r.stdout, out)
        print(f'left out {len(out)}, failing now {len(bad)}, mvn exit {r.returncode}', flush=True)
        if r.returncode == 0:
            return
        if not bad:
            sys.stdout.write(r.stdout[-3000:])
            sys.exit(1)
        out |= bad

main()
